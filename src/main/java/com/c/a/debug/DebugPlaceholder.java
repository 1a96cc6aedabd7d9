/*
 * Empty package-private class with no members in the debug package.
 */
package com.c.a.debug;

class DebugPlaceholder
{
}
