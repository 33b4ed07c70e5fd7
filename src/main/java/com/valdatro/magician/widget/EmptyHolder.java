/*
 * Declares an empty package-private class with no members.
 */
package com.valdatro.magician.widget;

class EmptyHolder {
}
