/*
 * Gives the program one shared access point to the User table. getInstance builds the single
 * instance on its first call, opening the helper and a User DAO. The methods then add, replace,
 * clear, read and update rows through that DAO. Each method prints and swallows its errors, so
 * callers see no failure, and queryUserInfo returns null in that case.
 */
package com.solmezo.user.dao;

import com.solmezo.user.UserApplication;
import com.solmezo.user.bean.User;
import com.dalreno.lkslib.dbmanager.LksSqliteOpenHelper;
import com.dalreno.lkslib.dbmanager.OrmDaoUtils;

import java.sql.SQLException;

public class UserInfoDao {
	
	
	OrmDaoUtils<User> userInfoDao;
	LksSqliteOpenHelper helper;
	
	/***
	 * 利用双重校验锁防止创建多个实例
	 */
	private static UserInfoDao instance = null;
	public static synchronized UserInfoDao getInstance() {
		if (instance == null) {
			synchronized (UserInfoDao.class) {
				if (instance == null) {
					instance = new UserInfoDao();
				}
			}
		}
		return instance;
	}
	
	/***
	 * 私有化构造方法
	 */
	private UserInfoDao() {
		try {
			// Both calls need UserApplication.application to be set. A SQLException is thrown on,
			// so no instance without a DAO is kept and the next getInstance tries again.
			helper=LksSqliteOpenHelper.getHelper(UserApplication.application);
			this.userInfoDao=helper.getCustomDao(UserApplication.application, User.class);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	
	}
	
	
	/**
	 * 添加用户信息
	 */
	public void add(User user){
		try {
			userInfoDao.insert(user);
		} catch (SQLException e) {
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * 替换用户信息
	 */
	public void reSet(User user){
		try {
			// Passes the same delete-all statement that clear runs, together with the new user.
			userInfoDao.reSet(user, "delete from User");
		} catch (SQLException e) {
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * 清空用户信息表
	 */
	public void clear(){
		try {
			//清空表
			userInfoDao.queryRaw("delete from User");
		} catch (SQLException e) {
			e.printStackTrace();
		}		
	}
	
	
	/**
	 * 查询用户信息
	 */
	public  User  queryUserInfo(){
		try{
			// Any exception, not only SQLException, ends here, so a null result also means the
			// read failed.
			return userInfoDao.queryAll();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 更新用户信息
	 */
	public void Update(User user){
		try{
			userInfoDao.update(user);
		} catch (SQLException e) {
			e.printStackTrace();
		}		
	}

}
