package com.brivetro.service.adapter;

/**
 * The adapter type of ServiceCostFragment's wash-ticket field, which the screen only declares.
 */
public class WashTicketAdapter {
}
