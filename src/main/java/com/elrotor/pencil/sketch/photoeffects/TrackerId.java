/*
 * Three constants naming tracker kinds: app, global and ecommerce.
 */
package com.elrotor.pencil.sketch.photoeffects;

public enum TrackerId
{
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
