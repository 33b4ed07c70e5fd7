package com.valdatro.magician.adapter;

/**
 * Package-private class with no fields or methods.
 */
class EmptyPlaceholder {}
