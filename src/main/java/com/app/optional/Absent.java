/*
 * An empty Optional: ifPresent never calls the consumer, asList returns an empty list, and
 * toString gives None.
 */
package com.app.optional;

import java.util.Collections;
import java.util.List;

public class Absent<T> extends Optional<T> {

    @Override
    public void ifPresent(Consumer<T> consumer) {
        // do nothing
    }

    @Override
    public List<T> asList() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "None";
    }
}
