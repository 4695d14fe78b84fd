package com.evtetro.android.eugo.data.model;

import java.io.Serializable;

/**
 * An entry of TicketPurchase.stockList; no code reads any field of it.
 */
public class Stock implements Serializable {
}
