/*
 * Holds four Strings for displaying a ticket. They can be filled all at once through the
 * four-argument constructor, or one at a time through setters after using the no-argument
 * constructor.
 */
package com.brivetro.service.bean;

public class ServiceShowTicketBean {

    private String cost;
    private String ticketNmae;
    private String payer;
    private String name;

    /**
     * All four parameters are Strings, so passing them in the wrong order compiles without error.
     * The order is cost, ticketNmae, payer, name.
     */
    public ServiceShowTicketBean(String cost, String ticketNmae, String payer, String name) {
        this.cost = cost;
        this.ticketNmae = ticketNmae;
        this.payer = payer;
        this.name = name;
    }

    /**
     * Leaves all four fields null until setters are called.
     */
    public ServiceShowTicketBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTicketNmae() {
        return ticketNmae;
    }

    public void setTicketNmae(String ticketNmae) {
        this.ticketNmae = ticketNmae;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }
}
