/*
 * Unchecked exception type with no fields or message of its own.
 */
package com.lantabex.dog.net;

public class OtherException extends RuntimeException {
}
