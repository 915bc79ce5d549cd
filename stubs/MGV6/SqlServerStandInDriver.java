/*
 * STAND-IN (stubs/): SQL Server, where the MGV6 scale software keeps its database, does not run
 * here. This JDBC driver takes the jdbc:sqlserver: URLs of CONEXOES.conexaoSqlServer in place of
 * Microsoft's driver and hands the work to an H2 database in SQL Server mode, a file named by
 * databaseName in the working directory, created from MGV6/MGV6.sql on first use. Host, port and
 * credentials of the URL are not used. A run puts it in place with
 * -Djdbc.drivers=MGV6.SqlServerStandInDriver (scripts/start.sh and the tests do).
 */
package MGV6;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Properties;
import java.util.logging.Logger;

public class SqlServerStandInDriver implements Driver {

    static {
        try {
            // tira o driver real, que tentaria um SQL Server de verdade
            for (Driver d : Collections.list(DriverManager.getDrivers())) {
                if (d.acceptsURL("jdbc:sqlserver://localhost")) {
                    DriverManager.deregisterDriver(d);
                }
            }
            DriverManager.registerDriver(new SqlServerStandInDriver());
        } catch (SQLException ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:sqlserver:");
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String nomeBanco = "MGV6";
        for (String parte : url.split(";")) {
            if (parte.toLowerCase().startsWith("databasename=")) {
                nomeBanco = parte.substring("databasename=".length());
            }
        }
        File arquivo = new File(nomeBanco);
        boolean novo = !new File(arquivo.getAbsolutePath() + ".mv.db").exists();
        Connection c = DriverManager.getConnection("jdbc:h2:" + arquivo.getAbsolutePath() + ";MODE=MSSQLServer", "sa", "");
        if (novo) {
            try (Statement st = c.createStatement()) {
                st.execute("RUNSCRIPT FROM 'classpath:/MGV6/MGV6.sql'");
            }
        }
        return c;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
