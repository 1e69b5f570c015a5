/*
 * Declares an empty final class with no members.
 */
package com.base.lib;

public final class LibResources {
}
