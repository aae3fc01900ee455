/*
 * Declares an empty final class with no fields or methods.
 */
package com.elrotor.pencil.sketch.photoeffects;

public final class AppConstants
{
}
