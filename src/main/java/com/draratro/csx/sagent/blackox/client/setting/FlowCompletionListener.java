/*
 * Marker type held by the download flow as its completion listener; it declares no methods.
 */
package com.draratro.csx.sagent.blackox.client.setting;

public interface FlowCompletionListener {}
