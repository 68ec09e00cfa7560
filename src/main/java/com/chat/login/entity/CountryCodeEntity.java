package com.chat.login.entity;

/** A country's dialling code, flag icon, name and name pinyin. */
public class CountryCodeEntity {
    public String code;
    public String icon;
    public String name;
    public String pying;
}
