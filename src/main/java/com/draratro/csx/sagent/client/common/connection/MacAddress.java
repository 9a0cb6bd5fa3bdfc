/*
 * Immutable six-octet MAC address, created only through parse, which reads colon-separated hex
 * text. equals compares the octets one by one, and hashCode reuses toString, so the two stay
 * consistent.
 */
package com.draratro.csx.sagent.client.common.connection;

import java.text.ParseException;

public final class MacAddress {
  private final int[/* 6 */] octets;

  private MacAddress(final int[/* 6 */] octets) {
    this.octets = octets;
  }

  public static MacAddress parse(final String text) throws ParseException {
    if (text == null) {
      // Both null input and a wrong field count report offset -1.
      throw new ParseException(text, -1);
    }
    // The limit of 7 keeps any surplus, so "a:b:c:d:e:f:g" yields 7 parts and fails the length
    // check. A trailing colon keeps an empty sixth part, which then fails to parse.
    final String[] parts = text.split(":", 7);
    if (6 != parts.length) {
      throw new ParseException(text, -1);
    }
    final int[] octets = new int[6];
    for (int index = 0; index < octets.length; ++index) {
      try {
        // Hex digits are accepted in either case. A value outside 0x00–0xFF, such as "100", or an
        // empty field raises ParseException, whose offset is the octet index rather than a
        // character position.
        final int octet = Integer.parseInt(parts[index], 16); 
        if ((octet < 0x00) || (0xFF < octet)) {
          throw new ParseException(text, index);
        }
        octets[index] = octet;
      } catch (final NumberFormatException exception) {
        throw new ParseException(text, index);
      }
    }
    return new MacAddress(octets);
  }

  @Override
  public final boolean equals(final Object object) {
    final boolean result;
    if (!(object instanceof MacAddress)) {
      result = false;
    } else {
      final MacAddress address = MacAddress.class.cast(object);
      result = (this.octets[0] == address.octets[0])
          && (this.octets[1] == address.octets[1])
          && (this.octets[2] == address.octets[2])
          && (this.octets[3] == address.octets[3])
          && (this.octets[4] == address.octets[4])
          && (this.octets[5] == address.octets[5]);
    }
    return result;
  }

  @Override
  public final int hashCode() {
    return this.toString().hashCode();
  }

  @Override
  public final String toString() {
    // Octets are printed without zero padding, so 0x0A appears as "a" and the text reads like
    // "0:a:1f:…". parse accepts this form back.
    return Integer.toHexString(this.octets[0])
        + ":" + Integer.toHexString(this.octets[1])
        + ":" + Integer.toHexString(this.octets[2])
        + ":" + Integer.toHexString(this.octets[3])
        + ":" + Integer.toHexString(this.octets[4])
        + ":" + Integer.toHexString(this.octets[5]);
  }
}
