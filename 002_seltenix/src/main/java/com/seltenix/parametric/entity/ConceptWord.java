/*
 * Pairs a word with a numeric weight, fixed at construction; CategoryProperties keys these by
 * word, and toString renders them as word:weight, e.g. "alpha:0.5".
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;

public class ConceptWord implements Serializable {
    private String _word;
    private double _weight;

    public ConceptWord(String word, double weight) {
        _word = word;
        _weight = weight;
    }

    public String getWord() {
        return _word;
    }

    public double getWeight() {
        return _weight;
    }

    public String toString() {
        return _word + ":" + _weight;
    }

    public boolean equals(Object o) {
        if (o instanceof ConceptWord) {
            ConceptWord w = (ConceptWord) o;
            try {
                // Weights compare with ==, so NaN weights never match; a null word in the other
                // object throws, and the catch returns false.
                if (w._weight == _weight && w._word.equals(_word)) {
                    return true;
                }
            }
            catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
