/*
 * Wraps a single select_condition string, null until setSelect_condition assigns it, with no
 * validation or default.
 */
package com.lantabex.dog.entity;

public class Selectccarousel {

        private String select_condition;

        public String getSelect_condition() {
            return select_condition;
        }

        public void setSelect_condition(String select_condition) {
            this.select_condition = select_condition;
        }
}
