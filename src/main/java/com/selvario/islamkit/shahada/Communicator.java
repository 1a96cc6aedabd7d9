package com.selvario.islamkit.shahada;

/**
 * Implemented by the host activity. The part is 1-based, from 1 to 6.
 */
public interface Communicator {
    //the method to define by the main activity
    void selectPart(int part);//part selected
}
