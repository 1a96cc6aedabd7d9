/*
 * Declares no methods; implementing classes use it only as a marker type.
 */
package com.selvario.islamkit.quran.fragments;

public interface SelectableMarker {

}
