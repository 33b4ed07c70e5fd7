/*
 * Declares a package-private class with no members.
 */
package com.valdatro.magician.adapter;

class EmptyStub {
}
