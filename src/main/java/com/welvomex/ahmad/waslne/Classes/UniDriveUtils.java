/*
 * Declares a public class with no fields or methods of its own.
 */
package com.welvomex.ahmad.waslne.Classes;

public class UniDriveUtils
{
}
