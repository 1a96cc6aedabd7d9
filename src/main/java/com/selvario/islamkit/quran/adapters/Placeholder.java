/*
 * Empty package-private class with no members or behaviour.
 */
package com.selvario.islamkit.quran.adapters;

class Placeholder {
}
