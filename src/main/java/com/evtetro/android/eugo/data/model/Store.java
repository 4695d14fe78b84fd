package com.evtetro.android.eugo.data.model;

import java.io.Serializable;

/**
 * Value held by the settings view model; no code reads any field of it.
 */
public class Store implements Serializable {
}
