package com.galdevo.dreamschat.imagepicker.widget.subsamplingview.decoder;

/**
 * A factory that creates new decoder instances.
 */
public interface DecoderFactory<T> {

    /**
     * Make a new instance of a decoder.
     *
     * @return a new instance of your decoder.
     */
    T make() throws IllegalAccessException, InstantiationException;

}
