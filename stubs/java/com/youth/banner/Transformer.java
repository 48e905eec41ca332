// Small working replacement of the banner library, which is not served here: the page
// animations a Banner accepts.
package com.youth.banner;

/**
 * Page change animations; kept by the Banner but not played.
 */
public enum Transformer {
    Default
}
