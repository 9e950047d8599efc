package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils' WhereBuilder: conditions joined by AND, each value a bind parameter. A
 * null value becomes IS NULL / IS NOT NULL for "=" / "!=".
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> bindArgs = new ArrayList<String>();

    public static WhereBuilder b(String column, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(column, op, value);
        return builder;
    }

    public WhereBuilder and(String column, String op, Object value) {
        sql.append(" AND ");
        append(column, op, value);
        return this;
    }

    private void append(String column, String op, Object value) {
        sql.append('"').append(column).append('"');
        if (value == null) {
            if ("=".equals(op)) {
                sql.append(" IS NULL");
            } else if ("!=".equals(op) || "<>".equals(op)) {
                sql.append(" IS NOT NULL");
            } else {
                sql.append(' ').append(op).append(" NULL");
            }
        } else {
            sql.append(' ').append(op).append(" ?");
            if (value instanceof Boolean) {
                bindArgs.add((Boolean) value ? "1" : "0");
            } else {
                bindArgs.add(String.valueOf(value));
            }
        }
    }

    /** The condition with a '?' for each value. */
    public String getSql() {
        return sql.toString();
    }

    /** The values, in the order of the '?'s. */
    public String[] getBindArgs() {
        return bindArgs.toArray(new String[bindArgs.size()]);
    }
}
