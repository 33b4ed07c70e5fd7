/*
 * Package-private class with only an empty no-argument constructor and no state.
 */
package com.valdatro.magician.widget;

class EmptyPlaceholder
{
    EmptyPlaceholder() {}
}
