/*
 * Gives media3 a data source factory that returns PlaceholderDataSource.b() for each request.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {

    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.b();
    }
}
