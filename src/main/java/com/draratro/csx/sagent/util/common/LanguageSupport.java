package com.draratro.csx.sagent.util.common;

/**
 * The languages the service supports, sent to the client.
 */
public class LanguageSupport {
}
