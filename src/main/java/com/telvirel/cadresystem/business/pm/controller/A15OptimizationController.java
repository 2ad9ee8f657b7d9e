/*
 * Serves JSON endpoints that read or update one A01 record found by a0184, and list, fetch, save
 * and delete A15 records through A15Service. Every handler wraps its work in try/catch, logs
 * through the inherited logger and replies with ReturnMsg.consSuccess or ReturnMsg.consFail. The
 * A01 handlers all build a probe A01 holding only a0184, call get, then read or write its a15z101
 * field. The save handler splits a comma-separated a1521 into one record per value, after checking
 * which values already exist.
 */
package com.telvirel.cadresystem.business.pm.controller;

import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.service.A01Service;
import com.telvirel.cadresystem.business.pm.service.A15Service;
import com.telvirel.cadresystem.framework.core.annotation.GbsLogInfo;
import com.telvirel.cadresystem.framework.core.annotation.SupportApi;
import com.telvirel.cadresystem.framework.core.utils.ReturnMsg;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;
import com.telvirel.cadresystem.framework.core.web.BaseController;
import com.telvirel.cadresystem.framework.core.web.page.PageParam;
import com.telvirel.cadresystem.framework.core.web.page.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 *
 * A15是考核结果表
 */
@Controller
@RequestMapping(value = "${cadre.config.common.adminPath}/cardre/person/a15/optimization")
public class A15OptimizationController extends BaseController{
   /**
    * Backs every A15 operation here: paged and ascending listing, single lookup, lookup by a1521
    * values, save, bulk delete and the year list for the add form.
    */
   @Autowired
   private A15Service a15Service;
   /**
    * Used only to look up an A01 by a0184 and, in append, to write it back.
    */
   @Autowired
   private A01Service a01Service;
   /**
    * 在基本信息中的履历信息中，填写考核信息后，保存A01的A15Z101字段数据
    * @param a0184
    * @param a15z101
    * @return
    */
   @RequestMapping(value = "append")
   @ResponseBody
   public ReturnMsg append( String a0184 ,String a15z101){ //在基本信息中的履历信息中，填写考核信息后
      try {
         // A blank a0184 skips both the lookup and the save, yet the handler still reports
         // success.
         if (StringUtils.isNotBlank(a0184)) {
            A01 a01 = new A01();
            a01.setA0184(a0184);
            // get replaces the probe with the stored record, so the save below writes back that
            // record with only a15z101 set to the submitted value, null included.
            a01 = a01Service.get(a01);
            a01.setA15z101(a15z101);
            a01Service.save(a01);
         }
         return ReturnMsg.consSuccess();
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }

   /**
    * 在基本信息菜单中，履历信息中的年度考核单表填写完成后，对考核信息进行刷新数据操作
    * @param a0184
    * @return
    */
   @RequestMapping(value = "refreshA15add")
   @ResponseBody
   public ReturnMsg refreshA15add(String a0184){
      try{
         Map<String,Object> map = new HashMap<>();
         // The reply is a success carrying an empty map.
         return ReturnMsg.consSuccess(map);
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }
   @RequestMapping(value = "getYtest")
   @ResponseBody
   public ReturnMsg getYtest(String a0184 , String del_flag){
      try{
         Map<String,Object> map = new HashMap<>();
         A01 a01 = new A01();
         a01.setA0184(a0184);
         a01 = a01Service.get(a01);
         // The stored a15z101 value is returned under the key "success", not under a15Text as in
         // the a15z101 handler.
         map.put("success", a01.getA15z101());
         return ReturnMsg.consSuccess(map);
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }
   @RequestMapping(value = "a15z101")
   @ResponseBody
   public ReturnMsg a15z101(String a0184 , Model model){
      // result carries a15Text on both paths. On failure the caller receives a15Text as "".
      Map<String,String> result = new HashMap<String, String>();
      try{
         A01 a01 = new A01();
         a01.setA0184(a0184);
         A01 a01temp = a01Service.get(a01);
         // The value goes into the Model and into the success reply as a15Text.
         model.addAttribute("a15Text", a01temp.getA15z101());
         result.put("a15Text", a01temp.getA15z101());
         return ReturnMsg.consSuccess(result);
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         result.put("a15Text","");
         return ReturnMsg.consFail(result, e.getMessage());
      }
   }
   /**
    * 在基本信息中的履历信息中，单表列表
    * @param a0184
    * @param model
    * @return
    */
   @RequestMapping(value = "refreshA15")
   @ResponseBody
   @SupportApi
   public ReturnMsg refreshA15(String a0184 , Model model){
      try{
         // findListAsc already yields a String, which is passed through unchanged as the payload.
         String str =  a15Service.findListAsc(a0184);
         return ReturnMsg.consSuccess(str);
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }

   /**
    *
    * @param a15
    * @param a0184
    * @param approval
    * @param model
    * @return
    */
   @RequestMapping(value = "table")
   @ResponseBody
   @SupportApi
   public ReturnMsg table(A15 a15, String a0184, String approval ,Model model) {
      //基本信息表格，调用A15动态数据列表
      try{
         // The map holds the bound a15 with a0184 forced to the parameter, the stored A01 under
         // "a01", and "approval" only when it is not empty, so callers detect its absence by the
         // missing key.
         Map map = new HashMap();
         a15.setA0184(a0184);
         map.put("a15",a15);
         A01 a01 = new A01();
         a01.setA0184(a0184);
         A01 a01temp = a01Service.get(a01);
         map.put("a01",a01temp);
         if(!StringUtils.isEmpty(approval)){
            map.put("approval", approval);
         }

         return ReturnMsg.consSuccess(map);
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }

   /**
    * 履历信息中，编辑和查看考核信息框
    * @param a15
    * @param a0184
    * @param id
    * @param model
    * @return
    */
   @RequestMapping(value = "form")
   @ResponseBody
   @SupportApi
   public ReturnMsg form(A15 a15, String a0184,String id, Model model) {
      try{
         // The request parameters a0184 and id override whatever was bound into a15 before the
         // lookup.
         a15.setA0184(a0184);
         a15.setId(id);
         A15 entity = a15Service.get(a15);
         // When no stored record matches, the bound a15 is echoed back, so a new form starts from
         // the submitted values.
         if (entity == null) {
            entity = a15;
         }
         return ReturnMsg.consSuccess(entity);
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }

   /**
    * 履历信息中，添加考核信息框
    * @param a15
    * @param a0184
    * @param model
    * @return
    */
   @RequestMapping(value = "add")
   @ResponseBody
   public ReturnMsg add(@ModelAttribute A15 a15, String a0184, Model model) {
      //A15为年度考核结果信息
      try{
         a15.setA0184(a0184);
         model.addAttribute("a15", a15);
         model.addAttribute("yearList", a15Service.createYears());
         // The payload is only this template path; the Model attributes are not serialized,
         // because @ResponseBody writes just the returned value.
         return ReturnMsg.consSuccess("business/cardrePerson/include/person/a15Form");
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }

   /**
    * 履历信息中，保存考核信息。任免审批表考核结果保存也用到了该接口。支持多选
    * @param a15
    * @return
    */
   @RequestMapping(value = "save")
   @ResponseBody
   @SupportApi
   @GbsLogInfo(logType = "opt",biz = "gbs",personType = "user",module = "任免审批表",content = "考核信息",flag = "A15_insert_update")
   public ReturnMsg save(A15 a15, String a0184) {
      //A15为年度考核结果信息
      try{
         String a1521  = a15.getA1521();
         // Only null and the empty string are rejected; a value made of spaces passes and is split
         // below.
         if(a1521 == null || Objects.equals("", a1521)){
            return ReturnMsg.consFail("请选择考核年度");
         }
         // Example: "2019,2020" gives two values, while "2019," gives only "2019" because split
         // drops trailing empty strings.
         String[] a1521s = a1521.split(",");
         // The lookup uses the a0184 bound into a15, not the a0184 parameter.
         List<A15> a15List= a15Service.getA15List(a15.getA0184(), a1521s);
         // Existing values block only inserts, that is when no id is given; an edit with an id
         // skips this check.
         if(a15List.size() > 0 && StringUtils.isBlank(a15.getId())){
            StringBuilder sb = new StringBuilder("");
            for(A15 t: a15List){
               // Each existing value is followed by a space, so rows for 2019 and 2020 produce
               // "2019 2020 " in the message.
               sb.append(t.getA1521()+" ");
            }
            return ReturnMsg.consFail("所选年度："+sb.toString()+"已存在考核结果，请勿重复录入");
         }

         if(StringUtils.isBlank(a15.getId())) {
            // One save per split value, reusing the same a15 object with a1521 set to that value.
            for(int i = 0; i < a1521s.length; i++) {
               a15.setA1521(a1521s[i]);
               // The id is cleared before each save so no id left on a15 by a previous iteration
               // is carried into the next record.
               a15.setId(null);
               a15Service.save(a15);
            }
         } else {
            // With an id, the record is saved once and a1521 keeps the submitted string, commas
            // and all.
            a15Service.save(a15);
         }

         return ReturnMsg.consSuccess();
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         // Here a fixed message replaces the exception text.
         return ReturnMsg.consFail("考核结果保存失败");
      }
   }

   /**
    * 履历信息中，动态表格数据
    * @param entity
    * @param request
    * @return
    */
   @RequestMapping(value = "list")
   @ResponseBody
   @SupportApi
   public ReturnMsg list(A15 entity, HttpServletRequest request) {
      try{
         String a0184 = entity.getA0184();
         // A blank a0184 returns an empty PageResult without querying, so no page spanning all
         // persons is loaded.
         if(StringUtils.isBlank(a0184)) {
            return ReturnMsg.consSuccess(new PageResult());
         }
         // Paging settings come from a PageParam built from the servlet request.
         PageResult<A15> pageResult = a15Service.findPage(entity, new PageParam(request));
         return ReturnMsg.consSuccess(pageResult);
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }

   /**
    * 履历信息中，删除动态数据项目
    * @param ids
    * @param a0184
    * @param model
    * @return
    */
   @RequestMapping(value = "delete")
   @ResponseBody
   @SupportApi
   @GbsLogInfo(logType = "opt",biz = "gbs",personType = "user",module = "任免审批表",content = "考核信息",flag = "A15_delete")
   public ReturnMsg delete(String ids, String a0184, Model model) {
      try{
         // The ids string is handed to deleteAll as received.
         a15Service.deleteAll(ids);
         return ReturnMsg.consSuccess();
      }catch (Exception e) {
         e.printStackTrace();
         logger.error(e.getMessage(),e);
         return ReturnMsg.consFail(e.getMessage());
      }
   }
}
