/*
 * Single-method callback, so it can be passed as a lambda or an anonymous class.
 */
package com.app.optional;

/**
 * Receives the value of a present Optional.
 */
public interface Consumer<T> {

    void accept(T value);
}
