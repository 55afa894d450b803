/*
 * Integration tests that run dataImport.main against a live local database using the root account.
 * The first seeds sys_member and Dv_User and checks which members receive a user_id. The second
 * hides Dv_User and expects the import to fail with SQLException.
 */
package com.zalravan.sqlImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Needs the MariaDB that sql/test-db.sh starts on 127.0.0.1 (root password "test").
 */
public class DataImportTest {

	@Test
	public void bindsMembersWhoseCkuIdOccursOnce() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/dbo", "root", "test");
				Statement s = c.createStatement()) {
			s.executeUpdate("delete from `ckuoa-tableDemo`.sys_member");
			s.executeUpdate("delete from dbo.Dv_User");
			s.executeUpdate("insert into `ckuoa-tableDemo`.sys_member (member_code) values ('once'), ('twice'), ('absent')");
			// cku_id 'once' occurs once, 'twice' twice and 'absent' never, covering the
			// single-match, duplicate and no-match cases.
			s.executeUpdate("insert into dbo.Dv_User (UserID, cku_id) values (11, 'once'), (21, 'twice'), (22, 'twice')");

			// main gets its host and password from these system properties, so they are set before
			// it runs.
			System.setProperty("db.host", "127.0.0.1");
			System.setProperty("db.password", "test");
			dataImport.main(new String[0]);

			Map<String, Object> userIds = new HashMap<String, Object>();
			ResultSet rs = s.executeQuery("select member_code, user_id from `ckuoa-tableDemo`.sys_member");
			while (rs.next()) {
				userIds.put(rs.getString(1), rs.getObject(2));
			}
			// All three members remain; only the single match gets UserID 11, and the duplicate
			// and absent members stay null.
			assertEquals(3, userIds.size());
			// The expected 11 is boxed to Integer, so user_id has to come back from the driver as
			// an Integer.
			assertEquals(11, userIds.get("once"));
			assertEquals(null, userIds.get("twice"));
			assertEquals(null, userIds.get("absent"));
		}
	}

	@Test
	public void failedOldUserQueryStopsTheImport() throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/dbo", "root", "test");
				Statement s = c.createStatement()) {
			System.setProperty("db.host", "127.0.0.1");
			System.setProperty("db.password", "test");
			s.executeUpdate("rename table dbo.Dv_User to dbo.Dv_User_gone");
			try {
				dataImport.main(new String[0]);
				fail("the import reported success");
			} catch (SQLException e) {
				// expected: Dv_User is missing
			} finally {
				// The finally block restores the table even when fail() throws, so later runs
				// still find Dv_User.
				s.executeUpdate("rename table dbo.Dv_User_gone to dbo.Dv_User");
			}
		}
	}
}
