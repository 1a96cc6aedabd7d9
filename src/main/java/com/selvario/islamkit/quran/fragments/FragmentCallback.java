/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.selvario.islamkit.quran.fragments;

public interface FragmentCallback {
}
