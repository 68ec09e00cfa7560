package com.chat.base.entity;

/** A call's details; no member is read yet. */
public class CallInfo {
}
