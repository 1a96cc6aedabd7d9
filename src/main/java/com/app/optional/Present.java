/*
 * A non-empty Optional holding one value, which the constructor does not check for null; ifPresent
 * hands that value to the consumer, and asList wraps it in a one-element list.
 */
package com.app.optional;

import java.util.Collections;
import java.util.List;

public class Present<T> extends Optional<T> {

    private final T value;

    public Present(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public void ifPresent(Consumer<T> consumer) {
        consumer.accept(getValue());
    }

    @Override
    public List<T> asList() {
        return Collections.singletonList(getValue());
    }

    @Override
    public String toString() {
        return String.format("Some(%s)", getValue());
    }
}
