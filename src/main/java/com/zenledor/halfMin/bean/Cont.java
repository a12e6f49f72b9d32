/*
 * Empty class that declares no fields, methods or constructors, so its instances carry no state.
 */
package com.zenledor.halfMin.bean;

public class Cont {
}
