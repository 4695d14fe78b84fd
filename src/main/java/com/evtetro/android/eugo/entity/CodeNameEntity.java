package com.evtetro.android.eugo.entity;

import java.io.Serializable;

/**
 * A code with its display name, e.g. an option of a picker; the picker shows toString(), the name.
 */
public class CodeNameEntity implements Serializable {
    public int code;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
