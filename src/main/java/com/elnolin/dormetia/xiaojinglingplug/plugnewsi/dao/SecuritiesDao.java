/*
 * Keeps the goods list in a local SQLite table through static methods that each open a new
 * DBHelper on the application context, do one job and close it. save inserts rows in one
 * transaction, getKoubeiAll reads them back in insertion order by the autoincrement id, and
 * deleteAll empties the table. save appends and does not replace, so callers that want a fresh
 * list clear the table first.
 */
package com.elnolin.dormetia.xiaojinglingplug.plugnewsi.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.MyApplication;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.bean.KouBeiGoods;
import com.elnolin.dormetia.xiaojinglingplug.plugnewsi.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地口碑商品表
 */
public class SecuritiesDao {

    private static final String TABLE = "koubei_goods";

    public static void deleteAll() {
        // Depends on MyApplication.application being set, so these methods only work after
        // Application.onCreate.
        DBHelper helper = new DBHelper(MyApplication.application);
        helper.getWritableDatabase().delete(TABLE, null, null);
        helper.close();
    }

    public static void save(List<KouBeiGoods> list) {
        DBHelper helper = new DBHelper(MyApplication.application);
        SQLiteDatabase db = helper.getWritableDatabase();
        // One transaction wraps every insert, so an exception that escapes the loop rolls back all
        // rows of this call.
        db.beginTransaction();
        try {
            for (KouBeiGoods goods : list) {
                ContentValues values = new ContentValues();
                values.put("goodsNo", goods.getGoodsNo());
                values.put("goodsName", goods.getGoodsName());
                values.put("goodsPrice", goods.getGoodsPrice());
                values.put("number", goods.getNumber());
                db.insert(TABLE, null, values);
            }
            // Without this mark, endTransaction rolls back everything inserted above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            helper.close();
        }
    }

    // 按保存顺序取出全部商品
    public static List<KouBeiGoods> getKoubeiAll() {
        List<KouBeiGoods> list = new ArrayList<>();
        DBHelper helper = new DBHelper(MyApplication.application);
        // Sorting by the AUTOINCREMENT _id returns rows in the order they were inserted.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                KouBeiGoods goods = new KouBeiGoods();
                goods.setGoodsNo(cursor.getString(cursor.getColumnIndexOrThrow("goodsNo")));
                goods.setGoodsName(cursor.getString(cursor.getColumnIndexOrThrow("goodsName")));
                goods.setGoodsPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("goodsPrice")));
                goods.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
                list.add(goods);
            }
        } finally {
            cursor.close();
            helper.close();
        }
        return list;
    }

    static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            // Uses the database name and version from Constants; raising the version makes
            // SQLiteOpenHelper call onUpgrade.
            super(context, Constants.DBNAME, null, Constants.DBVERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, goodsNo TEXT, goodsName TEXT, goodsPrice REAL, number INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Upgrade drops the table and recreates it empty, so any version change loses all
            // saved goods.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
