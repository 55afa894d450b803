/*
 * One-off command-line job that links members to old-system users. It reads every member_code from
 * sys_member in the new database and maps each cku_id of Dv_User in the old database to its
 * UserID. It then sets sys_member.user_id for each member code found in that map, in one batched
 * transaction, and prints counts. Host and password come from the db.host and db.password system
 * properties, with built-in fallbacks.
 */
package com.zalravan.sqlImport;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.PreparedStatement;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//member表新增user_id 字段 关联dv_user 的UserID字段(老项目用户表 UserID为主键)
public class dataImport {
	public static void main(String[] args) throws SQLException {

		Connection newC = getConnNew();
		Connection oldC = getConnOld();
		String sql = "select member_code from sys_member";
		List memberCodes = new ArrayList<String>();
		Map map = new HashMap<String, String>();//cku_id  userId

		try {
			PreparedStatement pstmt = (PreparedStatement) newC.prepareStatement(sql);
			ResultSet rs = pstmt.executeQuery();
			int col = rs.getMetaData().getColumnCount();
			System.out.println("查询所有的会员号结束");
			while (rs.next()) {
				// Adds every column of each row; the query selects one column, so each row yields
				// one code.
				for (int i = 1; i <= col; i++) {
					memberCodes.add(rs.getString(i));
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

		String sql1 = "select UserID,cku_id from Dv_User";
		try {
			PreparedStatement pstmt1 = (PreparedStatement) oldC.prepareStatement(sql1);
			ResultSet rs1 = pstmt1.executeQuery();
			String memberCode;
			String userID;
			while (rs1.next()) {
				memberCode = rs1.getString("cku_id");
				userID = rs1.getString("UserID");
				// A cku_id seen more than once has its value replaced by a fixed marker string.
				// Any duplicate, e.g. three old users sharing one cku_id, therefore stays one
				// ambiguous entry and is never bound.
				if (map.containsKey(memberCode)) {
					map.put(memberCode, "asdfghjkl");// 已重复
				} else {
					map.put(memberCode, userID);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}

		// 不提交数据
		newC.setAutoCommit(false);
		// All updates are queued on this one statement, sent by executeBatch, and committed
		// together, since auto-commit was switched off just before.
		PreparedStatement state = (PreparedStatement) newC.prepareStatement(
				"update sys_member set user_id = ? where member_code = ?");

		int chongfuNum = 0;
		int successNum = 0;
		String memberCode;
		for (int i = 0; i < memberCodes.size(); i++) {
			//得到会员号
			memberCode = ((String) memberCodes.get(i));

			//如果老系统存在这个会员号
			if (map.containsKey(memberCode)) {

				// Member codes absent from the old system are neither updated nor counted; marked
				// codes only raise the duplicate count.
				if (map.get(memberCode).equals("asdfghjkl")) {
					chongfuNum++;
				} else {
					state.setString(1, (String) map.get(memberCode));
					state.setString(2, memberCode);
					state.addBatch();
					successNum++;
				}
			}
		}

		System.out.println("所有sql拼接成功");
		long start = System.currentTimeMillis();
		state.executeBatch();// 批量执行
		newC.commit();// 提交
		long end = System.currentTimeMillis();
		System.out.println("执行时间" + (end -  start));
		newC.setAutoCommit(true);// 设置jdbc提交方式为自动提交

		System.out.println("会员数量" + memberCodes.size());
		System.out.println("导入会员用户与网站帐号的关系成功，成功数量：" + successNum + "重复绑定数量:" + chongfuNum);

	}

	/**
	 * Returns null, after printing the stack trace, when the driver class cannot be loaded or the
	 * connection fails.
	 */
	private static Connection getConnNew() {
		String driver = "com.mysql.jdbc.Driver";
		String url = "jdbc:mysql://" + System.getProperty("db.host", "192.168.18.152") + ":3306/ckuoa-tableDemo?useUnicode=true&characterEncoding=utf-8";
		String username = "root";
		String password = System.getProperty("db.password", "YOUR_DB_PASSWORD");
		Connection conn = null;
		try {
			Class.forName(driver);// 加载驱动
			conn = (Connection) DriverManager.getConnection(url, username, password);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conn;
	}

	/**
	 * Same as getConnNew except for the database name in the URL.
	 */
	private static Connection getConnOld() {
		String driver = "com.mysql.jdbc.Driver";
		String url = "jdbc:mysql://" + System.getProperty("db.host", "192.168.18.152") + ":3306/dbo?useUnicode=true&characterEncoding=utf-8";
		String username = "root";
		String password = System.getProperty("db.password", "YOUR_DB_PASSWORD");
		Connection conn = null;
		try {
			Class.forName(driver);// 加载驱动
			conn = (Connection) DriverManager.getConnection(url, username, password);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return conn;
	}
}
