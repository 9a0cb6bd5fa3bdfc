package com.draratro.csx.sagent.recipe.common.api;

/**
 * One item of a recipe's user history.
 */
public interface HistoryItem {
}
