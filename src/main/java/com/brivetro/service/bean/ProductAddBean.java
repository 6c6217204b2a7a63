/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.brivetro.service.bean;

public class ProductAddBean{
}
