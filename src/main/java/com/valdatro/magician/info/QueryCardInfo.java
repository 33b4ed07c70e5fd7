/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.valdatro.magician.info;

public class QueryCardInfo {
}
