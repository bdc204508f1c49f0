// Stands in for LitePal (org.litepal.guolindev:core): a query built by LitePal.where.
package org.litepal;

import org.litepal.crud.DataHandler;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A where clause with its arguments: conditions[0] is the clause ("deviceSn = ? and id = ?"),
 * the rest are the values bound to its placeholders.
 */
public class FluentQuery {
    final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, conditions, null, null);
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                return find(modelClass);
            }
        });
    }
}
