/*
 * Offers the same three batch endpoints as the sibling batch controller under a separate
 * optimization sub-path. The sync endpoint walks the unit list from B01Service, builds 19
 * synthetic LRM records per unit from a template and imports each batch through ImportLrmService,
 * now replying with a ReturnMsg. The createFile endpoint delegates to FileUtils. The maintainA1701
 * endpoint pages A17Service.updateA1701 in steps of 3000 until the service signals the end.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.aizzbplatformcenter.config.annotation.ExcludeInterceptor;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.pm.service.A17Service;
import com.telvirel.cadresystem.business.pm.service.ImportLrmService;
import com.telvirel.cadresystem.business.restApi.RestResponse;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.FileUtils;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.web.BaseController;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 此类是在批量处理器BatchHandlerController基础上修改的
 */
@RestController
@RequestMapping(value = "${cadre.config.common.adminPath}/test/batch/optimization")
public class BatchHandlerOptimizationController extends BaseController{

	/**
	 * Records sync failures with their stack trace and maintainA1701 timing at debug level.
	 */
	private Logger logger = LoggerFactory.getLogger(BatchHandlerOptimizationController.class);

	@Autowired
	private ImportLrmService importLrmService;
	@Autowired
	private B01Service b01Service;
	@Autowired
	private A17Service a17Service;
	
	/**
	 * 按单位批量生成测试用的LRM数据并导入
	 * @param id
	 * @param name
	 * @return ReturnMsg
	 */
	@RequestMapping(value = "sync")
	public ReturnMsg generateLrmList(String id,String name) {
		
		try {
			// Processing starts at index 268, so the first 268 units in findAllList order are
			// skipped; with 268 or fewer units the method still returns a success message.
			List<B01> b01s = this.b01Service.findAllList();
			for (int k = 268;k<b01s.size();k++) {
				B01 b01 = b01s.get(k);
				System.out.println("当前处理第："+(k+1)+"个单位，名称为："+b01.getB0101());
				// At k = 268 of 300 units this prints 33.
				System.out.println("还剩余："+(b01s.size()-k+1)+"个单位");
				// The incoming id and name parameters are replaced for each unit before use.
				id = b01.getId();
				// Two-character prefix for longer names, placeholder otherwise; a null name throws
				// and ends the whole request as a failure.
				name = b01.getB0101().length()>2?b01.getB0101().substring(0,2):"测试";
				String lrmStr = "\"" + name + "\",\"男\",\"196902\",\"汉族\",\"河北平山\",\"199411\",\"健康\",\"河北平山\",\"199007\",\"大专#@研究生#管理学博士\",\"河北地质学院经济管理系劳动经济专业#@天津大学管理与经济学部技术经济及管理专业#天津大学管理与经济学部技术经济及管理专业\",\"经济师\",\"\",\"\",\"\",\"\",\"专长\",\"1988.09-1990.07   河北地质学院经济管理系劳动经济专业学生1990.07-1993.11   华北有色地质勘查局人事教育处干部1993.11-1995.12   天津市正发经济发展公司副经理1995.12-1997.04   华北有色地质勘查局党委组织部副主任科员（1993.09—1996.06在南开大学国际企业管理系企业管理专业学习）1997.04-2001.03   天津市委城乡建设管理工作委员会干部处副主任科员2001.03-2004.09   天津市委规划建设工作委员会干部处主任科员（其间：2001.09—2004.07在天津市委党校经济学专业研究生班学习）2004.09-2007.12   天津市委规划建设工作委员会干部处副处长（其间：2005.04—2007.12在南开大学周恩来政府管理学院公共管理专业学习，获公共管理硕士学位）2007.12-2010.10   天津市委规划建设工作委员会机关党委专职副书记（正处级）、干部处副处长2010.10-2014.08   天津市委城乡规划建设交通工作委员会、市城乡建设和交通委员会机关党委专职副书记（正处级）、干部处副处长（2009.09—2012.06在天津大学管理与经济学部技术经济及管理专业学习，获管理学博士学位）2018.10- 天津市委副处长\",\"2004、2008年天津市优秀组工干部。\",\"2014年年度考核称职，2015年年度考核称职，2016年年度考核优秀\",\"妻子@@@@@@@@@@@@\",\"李四@@@@@@@@@@@@\",\"197001@@@@@@@@@@@@\",\"中共党员@@@@@@@@@@@@\",\"天津医科大学第二医院伽玛刀中心主任技师@@@@@@@@@@@@\",\"天津市城乡建设委员会组织干部处处长、一级调研员，市城乡建设委员会党委党校校长\",\"拟任职务\",\"拟免职务\",\"\",\"\",\"\",\"\",\"\"";
				// A single pass per unit; j still appears in every generated name.
				for (int j = 0;j<1;j++) {
					// A 10-second pause before each unit's import; interruption is caught below.
					Thread.sleep(10000);
					List<String> lrmTextList = new ArrayList<>();
					for (int i = 1; i < 20; i++) {
						// Replaces the template's first field: with name "AB", i = 7 and j = 0 it
						// becomes "AB70". The other fields are shared by all 19 records.
						String tmp = "\"" + name + i + j + lrmStr.substring(1 + name.length());
						lrmTextList.add(tmp);
					}
					// A failure here aborts the remaining units.
					importLrmService.lrm(id, "01", "", lrmTextList, new ArrayList<String>(), null);
				}
			}
			// Success is reported only after every unit from index 268 on has been imported.
			return ReturnMsg.consSuccess("OK");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
			// The failure message carries the exception text, which may be null.
			return ReturnMsg.consFail("ERROR", e.getMessage());
		}

	}

	/**
	 * 创建年月目录
	 * @return
	 */
	@RequestMapping(value = "createFile")
	public String createFile() {
		try {
			// Passes the FileUtils string through, or ERROR on any exception.
			return FileUtils.createYYYYMMDir();
		} catch (Exception e) {
			e.printStackTrace();
			return "ERROR";
		}
	}
    
    /**
     * 分批刷新简历数据(A1701)，每批3000条，直到服务返回结束标志。
     * @param unitId 单位ID
     * @return
     */
	@RequestMapping(value="maintainA1701")
    @ResponseBody
    @SupportApi
    @ExcludeInterceptor
    public RestResponse maintainA1701(String unitId, String hasChilds, String orderBy, HttpServletRequest request, HttpServletResponse response) {
    	long start = System.currentTimeMillis();
    	logger.debug("执行刷新简历的功能======================开始时间>"+start+"ms");
        RestResponse restResponse=new RestResponse();
        try {
        	int offset = 1;
        	int limit =3000;
        	while(true){
        		// Start rows step by 3000 ("0", "3000", "6000"…); only a true flag ends the loop,
        		// and a null flag fails unboxing and is reported as a failure.
        		Boolean breakFlag = a17Service.updateA1701(orderBy, unitId, hasChilds, (offset-1)*limit+"", limit+"");
        		System.err.println("============================"+"offset="+offset+"执行结束"+"=========================");
        		if(breakFlag){
        			break;
        		}
        		offset++;
        	}
        	long end = System.currentTimeMillis();
        	logger.debug("执行刷新简历的功能======================结束时间>"+end+"ms");
        	logger.debug("执行刷新简历的功能======================用时>"+(end-start)+"ms");
        } catch (Exception e) {
            e.printStackTrace();
            return restResponse.failure(e.getMessage());
        }
        return restResponse.success();
    }
}
