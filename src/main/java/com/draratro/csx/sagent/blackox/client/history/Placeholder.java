/*
 * Empty final class with no members, fields or behavior.
 */
package com.draratro.csx.sagent.blackox.client.history;

public final class Placeholder {
}
