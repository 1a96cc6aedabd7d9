package com.app.optional;

import java.util.Iterator;
import java.util.List;

/**
 * Represents an optional value -- whether or not a value is present.
 */
public abstract class Optional<T> implements Iterable<T> {

    public abstract List<T> asList();

    public abstract void ifPresent(Consumer<T> consumer);

    @Override
    public Iterator<T> iterator() {
        // Yields zero or one element, so a for-each body runs only when a value is present.
        return asList().iterator();
    }

    public static <T> Optional<T> of(T value) {
        return new Present<>(value);
    }

    public static <T> Optional<T> absent() {
        return new Absent<>();
    }

}
