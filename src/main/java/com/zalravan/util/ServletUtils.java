/*
 * Helpers for servlet handlers. They write a RESTResponse or AbstractResultDto as a UTF-8 JSON
 * response with permissive CORS headers, and stream a local file as a download. They also read
 * request parameters as strings, longs or ints, either with a default or as required values, and
 * combine limit, page and needCount into a PageBean.
 */
package com.zalravan.util;

import com.zalravan.core.AbstractResultDto;
import com.zalravan.core.RESTResponse;
import com.zalravan.core.ZAErrorCode;
import com.zalravan.core.ZAException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * HttpServletRequest请求的工具方法
 */
public class ServletUtils {
	/**
	 * 是否https请求
	 */

	public static boolean isHttps(HttpServletRequest r) {
		// 当前始终视为https请求
		return true;
	}

	/**
	 * 写入response
	 */
	public static void writeResponse(HttpServletResponse response, RESTResponse r) throws IOException {
		// Both JSON overloads write this same header set; Access-Control-Allow-Origin "*" lets any
		// origin read the response.
		response.setHeader("Content-type", "application/json;charset=UTF-8");
		response.setHeader("Access-Control-Allow-Origin", "*");
		response.setHeader("Access-Control-Allow-Credentials", "true");
		response.setHeader("Access-Control-Allow-Methods", "POST, GET, PUT, DELETE");
		response.setHeader("Access-Control-Allow-Headers", "Content-Type, Content-Length, Connection, Cache-Control");
		StreamUtils.writeStream(response.getOutputStream(), r);

		// Status is set to 200 only for a non-zero rc; for rc 0 the response keeps whatever status
		// it already had.
		if (r.getRc() != 0L) {
			response.setStatus(HttpServletResponse.SC_OK);
        }
		response.flushBuffer();
	}
	
	public static void writeResponse(HttpServletResponse response, AbstractResultDto r) throws IOException {
		response.setHeader("Content-type", "application/json;charset=UTF-8");
		response.setHeader("Access-Control-Allow-Origin", "*");
		response.setHeader("Access-Control-Allow-Credentials", "true");
		response.setHeader("Access-Control-Allow-Methods", "POST, GET, PUT, DELETE");
		response.setHeader("Access-Control-Allow-Headers", "Content-Type, Content-Length, Connection, Cache-Control");
		// Serialized by JSONUtils and written as UTF-8 bytes, matching the charset in the
		// Content-type header.
		response.getOutputStream().write(JSONUtils.toJSON(r).getBytes(Charset.forName("utf-8")));

		if (r.getRc() != 0) {
			response.setStatus(HttpServletResponse.SC_OK);
        }
		response.flushBuffer();
	}

    /**
     * 获取参数
     */
    public static String getParameter(HttpServletRequest r, String paramName, String defaultVal) {
        // Falls back to the default only when the parameter is absent; a present but empty value
        // is returned unchanged.
        String p = r.getParameter(paramName);
        if (p == null) {
            return defaultVal;
        } else {
            return p;
        }
    }

    public static String getParameter(HttpServletRequest r, String paramName) throws ZAException {
        String p = r.getParameter(paramName);
        // A missing parameter is reported through Debugger.doAssert as ZA_ERC_INVALID_PARAMETER.
        Debugger.doAssert(p != null, ZAErrorCode.ZA_ERC_INVALID_PARAMETER, String.format("paremeter '%s' was not found", paramName));

        return p;
    }

    public static Long getParameterLong(HttpServletRequest r, String paramName, Long defaultVal) {
        String p = r.getParameter(paramName);
        if (p == null) {
            return (defaultVal);
        } else {
            try {
                // Any parse failure, such as "12a" or a value beyond the long range, returns the
                // default, so callers cannot tell an absent value from a malformed one.
                return (Long.parseLong(p));
            } catch (Exception e) {
                return defaultVal;
            }
        }
    }
    public static long getParameterLong(HttpServletRequest r, String paramName) throws ZAException {
        String p = r.getParameter(paramName);
        Debugger.doAssert(p != null, ZAErrorCode.ZA_ERC_INVALID_PARAMETER, String.format("paremeter '%s' was not found", paramName));

        // Here a present but non-numeric value throws NumberFormatException rather than a
        // ZAException.
        return (Long.parseLong(p));
    }
    public static Integer getParameterInt(HttpServletRequest r, String paramName, Integer defaultVal) {
        String p = r.getParameter(paramName);
        if (p == null) {
            return (defaultVal);
        } else {
            try {
                return (Integer.parseInt(p));
            } catch (Exception e) {
                return defaultVal;
            }
        }
    }

	public static Integer getParameterInt(HttpServletRequest r, String paramName) throws ZAException {
		String p = r.getParameter(paramName);
		Debugger.doAssert(p != null, ZAErrorCode.ZA_ERC_INVALID_PARAMETER, String.format("paremeter '%s' was not found", paramName));

		return (Integer.parseInt(p));
	}

	/**
	 * 分页参数整合
	 */
	public static PageBean getParameterBean(HttpServletRequest request) {
        // The limit defaults to Long.MAX_VALUE and the page to 1. needCount is true only for the
        // value 1, which is also its default when absent or unparseable.
        Long limit = getParameterLong(request, "limit", Long.MAX_VALUE);
        Long page = getParameterLong(request, "page", Long.valueOf(1));
        //默认需要计算
        int needCount = getParameterInt(request, "needCount", 1);
        return new PageBean(page, limit, needCount == 1);
	}

	public static PageBean getParameterBeanWith10(HttpServletRequest request) {
        // Same as getParameterBean except that the limit defaults to 10.
        Long limit = getParameterLong(request, "limit", Long.valueOf(10));
        Long page = ServletUtils.getParameterLong(request, "page", Long.valueOf(1));
        int needCount = ServletUtils.getParameterInt(request, "needCount", 1);
        return new PageBean(page, limit, needCount == 1);
    }
  //写文件
  	public static void writeResponse(HttpServletResponse response,String localPath,String name) throws IOException{
  		
  		File f=new File(localPath);
		// Size is taken before the file is opened and sent as Content-Length. A missing file gives
		// length 0 here, but the FileInputStream below then throws FileNotFoundException.
		long size=f.length();
  		
  		InputStream fis=new FileInputStream(localPath);
  		try {
			OutputStream os=response.getOutputStream();
			byte[] bytes=new byte[64*1024];
			
			String fName=name+PathUtils.getFileExtension(localPath);
	    	
			// The download name is the given name plus what PathUtils derives from localPath. Its
			// GB2312 bytes are carried one per char through ISO-8859-1, so the header holds those
			// raw bytes.
			String attachName=new String(fName.getBytes("GB2312"),"ISO_8859_1");
			response.addHeader("Content-Disposition", "attachment;filename="+attachName);	
            response.addHeader("Content-Length", ""+size);
			response.setContentType("application/octet-stream");
			int reads=0;
			// Copies in 64 KB chunks until read returns -1.
			while((reads=fis.read(bytes))>=0) {
				os.write(bytes,0,reads);
			}
			os.flush();
  		}
  		catch(Exception e) {
  			// reset clears the headers and buffered output set above before the error is rethrown
  			// as IOException; it throws IllegalStateException if the response is already
  			// committed.
  			response.reset();
  			throw new IOException(e);
  		}
  		finally {
  			try {
  				fis.close();
  			}
  			catch(Exception e) {}
  		}
}


}
