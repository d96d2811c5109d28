/*
 * Chooses whether DataImporter always inserts or updates rows found by no.
 */
package cn.zenteria.mobile.sunshine.database;

/**
 * 导入模式
 * */
public enum ImportMode {
	INSERT,UPDATE;
}
