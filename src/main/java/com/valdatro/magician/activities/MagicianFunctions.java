package com.valdatro.magician.activities;

/**
 * Optional functions of the shop's app. isLock stays null until a function list sets it; the
 * checkout screen matches member-card counts for cash online pay only when it is true.
 */
class MagicianFunctions {
    static Boolean isLock;
}
