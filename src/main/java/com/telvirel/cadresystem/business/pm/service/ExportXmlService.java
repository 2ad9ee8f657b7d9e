/*
 * Exports personnel and department records as XML files under ConstantsConfig.ROOT_DIR + path, and
 * copies each A57 record's photo into a Photos folder there. exportXml builds a fresh pool and
 * submits twelve inner Runnable tasks. Most of them query one service with a delFlag "0" probe,
 * wrap the rows in the matching list type and hand them to generateXmlFile for JAXB marshalling
 * into the Table folder. All tasks share one CountDownLatch of 12, which each counts down once at
 * its end, or countDownOnFailure does when it throws, and exportXml waits on it before shutting
 * the pool down. The basic-info task also appends its gwyinfo.xml file to the caller's srcFiles
 * list.
 */
package com.telvirel.cadresystem.business.pm.service;

import com.telvirel.aizzbcommon.util.common.FileUtil;
import com.telvirel.aizzbplatformcenter.file.domain.dto.RequestDto;
import com.telvirel.cadresystem.business.datadocking.domain.model.A01s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A02s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A05s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A06s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A08s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A14s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A15s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A30s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A36s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A57s;
import com.telvirel.cadresystem.business.datadocking.domain.model.A99s;
import com.telvirel.cadresystem.business.datadocking.domain.model.XmlBasicInfo;
import com.telvirel.cadresystem.business.datadocking.domain.model.XmlNodeInfo;
import com.telvirel.cadresystem.business.datadocking.domain.model.XmlTableInfo;
import com.telvirel.cadresystem.business.department.domain.model.B01;
import com.telvirel.cadresystem.business.department.domain.model.B01s;
import com.telvirel.cadresystem.business.department.service.B01Service;
import com.telvirel.cadresystem.business.pm.domain.model.A01;
import com.telvirel.cadresystem.business.pm.domain.model.A02;
import com.telvirel.cadresystem.business.pm.domain.model.A05;
import com.telvirel.cadresystem.business.pm.domain.model.A06;
import com.telvirel.cadresystem.business.pm.domain.model.A08;
import com.telvirel.cadresystem.business.pm.domain.model.A14;
import com.telvirel.cadresystem.business.pm.domain.model.A15;
import com.telvirel.cadresystem.business.pm.domain.model.A30;
import com.telvirel.cadresystem.business.pm.domain.model.A36;
import com.telvirel.cadresystem.business.pm.domain.model.A57;
import com.telvirel.cadresystem.business.pm.domain.model.A99;
import com.telvirel.cadresystem.config.CommonConfig;
import com.telvirel.cadresystem.config.ConstantsConfig;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level transaction is bound to the thread that calls exportXml, so the service queries
 * made on pool threads do not run inside it.
 */
@Service
@Transactional(readOnly = false)
public class ExportXmlService {

	@Autowired
	private  A01Service a01Service;
	@Autowired
	private  A02Service a02Service;
	@Autowired
	private  A05Service a05Service;
	@Autowired
	private  A06Service a06Service;
	@Autowired
	private  A08Service a08Service;
	@Autowired
	private  A14Service a14Service;
	@Autowired
	private  A15Service a15Service;
	@Autowired
	private  A30Service a30Service;
	@Autowired
	private  A36Service a36Service;
	@Autowired
	private  A57Service a57Service;
	@Autowired
	private  A99Service a99Service;
	@Autowired
	private B01Service b01Service;
	/**
	 * Supplies the base directory that replaces the "|" + contextPath prefix of stored photo paths
	 * in ThreadPhoto.
	 */
	@Autowired
	private  CommonConfig configValue;
	/**
	 * Used by ThreadPhoto to resolve a photo by its A5714 value when the rewritten local path does
	 * not exist.
	 */
	@Autowired
	private FileUtil fileUtil;
	/**
	 * Returns only after all twelve submitted tasks have counted down, or after an interrupt;
	 * srcFiles gains the gwyinfo.xml entry during the call.
	 */
	public  void exportXml(String contextPath,List<File> srcFiles,String path){
        BlockingQueue<Runnable> bqueue = new ArrayBlockingQueue<Runnable>(20);     
        // Core and maximum size are both 12, matching the twelve tasks, so each execute starts its
        // own core thread and nothing waits in the queue of 20; the 50 ms keep-alive only affects
        // threads above the core size, and there are none.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(12, 12, 50, TimeUnit.MILLISECONDS, bqueue);   
        // The count must equal the number of submitted tasks: with more, await never returns; with
        // fewer, exportXml could return while files are still being written.
        CountDownLatch latch = new CountDownLatch(12);
        Runnable  a01Thread = new ThreadA01(latch,path);
        // Each task is wrapped so that a RuntimeException or Error still counts the latch down;
        // without it one failed query would leave await blocked forever.
        pool.execute(countDownOnFailure(a01Thread, latch));
        Runnable  a02Thread = new ThreadA02(latch,path);
        pool.execute(countDownOnFailure(a02Thread, latch));
        Runnable  a05Thread = new ThreadA05(latch,path);
        pool.execute(countDownOnFailure(a05Thread, latch));
        Runnable  a06Thread = new ThreadA06(latch,path);
        pool.execute(countDownOnFailure(a06Thread, latch));
        Runnable  a08Thread = new ThreadA08(latch,path);
        pool.execute(countDownOnFailure(a08Thread, latch));
        Runnable  a14Thread = new ThreadA14(latch,path);
        pool.execute(countDownOnFailure(a14Thread, latch));
        Runnable  a15Thread = new ThreadA15(latch,path);
        pool.execute(countDownOnFailure(a15Thread, latch));
        Runnable  a36Thread = new ThreadA36(latch,path);
        pool.execute(countDownOnFailure(a36Thread, latch));
        Runnable  a57Thread = new ThreadA57(latch,path);
        pool.execute(countDownOnFailure(a57Thread, latch));
        Runnable  b01Thread = new ThreadB01(latch,path);
        pool.execute(countDownOnFailure(b01Thread, latch));
        Runnable  basicInfoThread = new ThreadXmlBasicInfo(latch,srcFiles,path);
        pool.execute(countDownOnFailure(basicInfoThread, latch));
        ThreadPhoto threadPhoto = new ThreadPhoto(latch,path,contextPath);
        pool.execute(countDownOnFailure(threadPhoto, latch));
        try {
			// An interrupt ends the wait early: the stack trace is printed and the method goes on
			// to shutdown while tasks may still be running.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        // shutdown rejects new work but lets running tasks finish; the pool is local to this call
        // and is not reused.
        pool.shutdown();
     
	}
	        
	 /**
	  * Inner, non-static class, so run can reach the outer service fields and generateXmlFile; the
	  * table tasks below repeat its query, wrap, marshal and count-down steps with their own
	  * service and file name.
	  */
	 class ThreadA01 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA01(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path=path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A01。。。");
        	 A01 a01 = new A01();
    		 // Sets delFlag "0" on the probe passed to findList; ThreadPhoto passes its A57 probe
    		 // without it.
    		 a01.setDelFlag("0");
    		 List<A01> a01List = a01Service.findList(a01);
    		 A01s a01s = new A01s();
    		 a01s.setRow(a01List);
    		 // Joins path directly to "Table" with no separator between them; with path "exp/"
    		 // this gives ROOT_DIR + "exp/Table/", and the trailing separator matters because
    		 // generateXmlFile appends the file name without one.
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + "Table"+File.separator;
    		 generateXmlFile(a01s, tablePath, A01s.class, "A01.xml");
             // Reached only when nothing above threw; a JAXBException is handled inside
             // generateXmlFile, so a failed marshal still counts down here.
             downLatch.countDown();
         }
     }
	 class ThreadA02 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA02(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A02。。。");
        	 A02 a02 = new A02();
        	 a02.setDelFlag("0");
    		 List<A02> a01List = a02Service.findList(a02);
    		 A02s a02s = new A02s();
    		 a02s.setRow(a01List);
    		 // Built the same way as in the A01 task, so A02.xml lands in the same Table folder.
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + "Table"+File.separator;
    		 generateXmlFile(a02s,tablePath, A02s.class, "A02.xml");
             downLatch.countDown();
         }
     }
	 class ThreadA05 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA05(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A05。。。");
        	 A05 a05 = new A05();
        	 a05.setDelFlag("0");
    		 List<A05> a05List = a05Service.findList(a05);
    		 A05s a05s = new A05s();
    		 a05s.setRow(a05List);
    		 // Inserts File.separator between path and "Table"; with path "exp" on a '/' platform
    		 // this gives ROOT_DIR + "exp/Table/".
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 generateXmlFile(a05s, tablePath, A05s.class, "A05.xml");
             downLatch.countDown();
         }
     }class ThreadA06 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA06(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path=path; 
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A06。。。");
        	 A06 a06 = new A06();
        	 a06.setDelFlag("0");
    		 List<A06> a06List = a06Service.findList(a06);
    		 A06s a06s = new A06s();
    		 a06s.setRow(a06List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 // The trailing separator of tablePath lets generateXmlFile write ROOT_DIR + path +
    		 // "/Table/A06.xml".
    		 generateXmlFile(a06s, tablePath, A06s.class, "A06.xml");
             downLatch.countDown();
         }
     }class ThreadA08 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA08(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path=path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A08。。。");
        	 A08 a08 = new A08();
        	 a08.setDelFlag("0");
    		 List<A08> a08List = a08Service.findList(a08);
    		 A08s a08s = new A08s();
    		 a08s.setRow(a08List);
    		 String tablePath =  ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 generateXmlFile(a08s, tablePath, A08s.class, "A08.xml");
             downLatch.countDown();
         }
     }class ThreadA14 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA14(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A14。。。");
        	 A14 a14 = new A14();
        	 a14.setDelFlag("0");
    		 List<A14> a14List = a14Service.findList(a14);
    		 A14s a14s = new A14s();
    		 a14s.setRow(a14List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 generateXmlFile(a14s, tablePath, A14s.class, "A14.xml");
             downLatch.countDown();
         }
     }class ThreadA15 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA15(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;	 
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A15。。。");
        	 A15 a15 = new A15();
        	 a15.setDelFlag("0");
    		 List<A15> a15List = a15Service.findList(a15);
    		 A15s a15s = new A15s();
    		 a15s.setRow(a15List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 generateXmlFile(a15s, tablePath, A15s.class, "A15.xml");
             downLatch.countDown();
         }
     }class ThreadA30 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA30(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A30。。。");
        	 A30 a30 = new A30();
        	 a30.setDelFlag("0");
    		 List<A30> a30List = a30Service.findList(a30);
    		 A30s a30s = new A30s();
    		 a30s.setRow(a30List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 generateXmlFile(a30s, tablePath, A30s.class, "A30.xml");
             downLatch.countDown();
         }
     }class ThreadA36 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA36(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A36。。。");
        	 A36 a36 = new A36();
        	 a36.setDelFlag("0");
    		 List<A36> a36List = a36Service.findList(a36);
    		 A36s a36s = new A36s();
    		 a36s.setRow(a36List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 generateXmlFile(a36s, tablePath, A36s.class, "A36.xml");
             downLatch.countDown();
         }
     }class ThreadA57 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA57(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A57。。。");
        	 A57 a57 = new A57();
        	 a57.setDelFlag("0");
    		 List<A57> a57List = a57Service.findList(a57);
    		 A57s a57s = new A57s();
    		 a57s.setRow(a57List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 // A57 rows are exported here with the delFlag "0" probe, while ThreadPhoto queries
    		 // A57 again without it to copy photos.
    		 generateXmlFile(a57s, tablePath, A57s.class, "A57.xml");
             downLatch.countDown();
         }
     }class ThreadA99Z1 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadA99Z1(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行A99。。。");
        	 A99 a99 = new A99();
        	 a99.setDelFlag("0");
    		 List<A99> a99List = a99Service.findList(a99);
    		 A99s a99s = new A99s();
    		 a99s.setRow(a99List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 generateXmlFile(a99s, tablePath, A99s.class, "A99Z1.xml");
             downLatch.countDown();
         }
     }class ThreadB01 implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         public ThreadB01(CountDownLatch downLatch,String path) {
        	 this.downLatch = downLatch;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行B1。。。");
        	 B01 b01 = new B01();
        	 b01.setDelFlag("0");
    		 List<B01> b01List = b01Service.findList(b01);
    		 B01s b01s = new B01s();
    		 b01s.setRow(b01List);
    		 String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Table"+File.separator;
    		 // Department rows go to the same Table folder under the name B1.xml.
    		 generateXmlFile(b01s, tablePath, B01s.class, "B1.xml");
             downLatch.countDown();
         }
     }class ThreadXmlBasicInfo implements Runnable {

         private CountDownLatch downLatch;
         /**
          * The caller's own list, shared with exportXml; among the submitted tasks only this one
          * writes to it.
          */
         private List<File> srcFiles;
         private String path;
         public ThreadXmlBasicInfo(CountDownLatch downLatch,List<File> srcFiles,String path) {
        	 this.downLatch = downLatch;
        	 this.srcFiles = srcFiles;
        	 this.path = path;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行ThreadXmlBasicInfo。。。");
        	 XmlBasicInfo xmlBasicInfo = new XmlBasicInfo();
        	 List<XmlNodeInfo> nodeList = new ArrayList<XmlNodeInfo>();
        	 // A single node named "type" is written with a fixed value, and the table list names
        	 // only A01 and A02.
        	 XmlNodeInfo xmlNodeInfo = new XmlNodeInfo();
        	 xmlNodeInfo.setName("type");
        	 xmlNodeInfo.setValue("23");
        	 nodeList.add(xmlNodeInfo);
        	 xmlBasicInfo.setNode(nodeList);
        	 List<XmlTableInfo> tableList = new ArrayList<XmlTableInfo>();
        	 XmlTableInfo xmlTableInfo = new XmlTableInfo();
        	 xmlTableInfo.setName("A01");
        	 XmlTableInfo xmlTableInfo2 = new XmlTableInfo();
        	 xmlTableInfo2.setName("A02");
        	 tableList.add(xmlTableInfo);
        	 tableList.add(xmlTableInfo2);
        	 xmlBasicInfo.setTablelist(tableList);
        	 // filePath matches what generateXmlFile writes, ROOT_DIR + path + "gwyinfo.xml", so
        	 // the File added below points at the marshalled output, which sits in path itself
        	 // rather than in its Table folder.
        	 String filePath = path+"gwyinfo.xml";
        	 File xmlBasicInfoFile = new File(ConstantsConfig.ROOT_DIR + filePath);
        	 generateXmlFile(xmlBasicInfo, ConstantsConfig.ROOT_DIR + path, XmlBasicInfo.class, "gwyinfo.xml");
        	 // The entry is added whether or not marshalling succeeded, since generateXmlFile only
        	 // prints failures; the caller sees it once await returns, because countDown comes
        	 // after this add and happens-before await returning.
        	 srcFiles.add(xmlBasicInfoFile);
             downLatch.countDown();
         }
     }class ThreadPhoto implements Runnable {

         private CountDownLatch downLatch;
         private String path;
         private String contextPath;
         public ThreadPhoto(CountDownLatch downLatch,String path,String contextPath) {
        	 this.downLatch = downLatch;
        	 this.path = path;
        	 this.contextPath = contextPath;
         }
         
         @Override
         public void run() {
        	 System.out.println(Thread.currentThread().getName() +"正在执行ThreadPhoto。。。");
        	 // No delFlag is set on this probe, unlike the A57 export task.
        	 A57 a57 = new A57();
         	List<A57> list = a57Service.findList(a57);
         	// Each record has its own try, so an I/O failure on one photo is printed and the loop
         	// moves on to the next record.
         	for (A57 item : list) {
         	    try {
         	    	// A blank A5714 leaves this empty; opening new File("") throws
         	    	// FileNotFoundException, caught below, so such a record is passed over.
         	    	String photoFilePath = "";
            		if(StringUtils.isNotBlank(item.getA5714())){
         				// Rewrites the stored reference to a local path: with A5714
         				// "|/ctx/img/a.jpg", contextPath "/ctx" and basedir "/data", the result is
         				// "/data/img/a.jpg".
         				photoFilePath = item.getA5714().replace("|" + contextPath, configValue.getBasedir());
         				// The fileUtil lookup runs only when the rewritten path is missing on
         				// disk; an existing local file is copied as is.
         				if (!new File(photoFilePath).exists()) {
         					// a photo kept by file key (upload, import): the host's file storage holds it
         					photoFilePath = fileUtil.getLoadingFilePath(fileUtil.getDownFileUrl((RequestDto) null, item.getA5714()), item.getA5714());
         				}
         			}
         	        File photoFile = new File(photoFilePath);
         	        // try-with-resources closes the channel, and with it the FileInputStream,
         	        // whether or not the copy succeeds.
         	        try (FileChannel inputChannel = new FileInputStream(photoFile).getChannel()) {
         	        // Photos sit beside Table: ROOT_DIR + path + separator + "Photos" + separator.
         	        String tablePath = ConstantsConfig.ROOT_DIR +path + File.separator +"Photos"+File.separator;
         	       File tableFile = new File(tablePath);
         	       // mkdir creates only the last directory level, so the folder above it must
         	       // already exist; an existing Photos folder is left as it is.
         	       if(!tableFile.exists()){
         	    	   tableFile.mkdir();
         	       }
         	     // The target keeps the source file's own name, and FileOutputStream truncates an
         	     // existing file, so when two records' photos share a name only the later one in
         	     // the list remains.
         	     try (FileChannel outputChannel = new FileOutputStream(tablePath + File.separator+ photoFile.getName()).getChannel()) {
         	     // Copies from position 0 up to the source size in one transferFrom call.
         	     outputChannel.transferFrom(inputChannel, 0, inputChannel.size()); 
         	     }
         	        }
         	    } catch (FileNotFoundException e) {
         	    e.printStackTrace();
         	} catch (IOException e) {
         	    e.printStackTrace();
         	   }
         	  }
             // Counts down once after the whole loop, since per-photo I/O failures are caught
             // inside it; a RuntimeException from findList or fileUtil escapes instead, and the
             // wrapper counts down.
             downLatch.countDown();
         }
     }
	/**
	 * Counts the latch down when the task ends with an exception before its own countDown.
	 */
	private Runnable countDownOnFailure(final Runnable task, final CountDownLatch latch) {
		return new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} catch (RuntimeException | Error e) {
					// Counts down only on the failure path; a normal return relies on the task's
					// own countDown, which is its last statement, so one task never decrements the
					// latch twice.
					latch.countDown();
					// Rethrows so the failure is not hidden: the ThreadPoolExecutor worker ends
					// and the exception reaches that thread's uncaught-exception handler.
					throw e;
				}
			}
		};
	}
	/**
	 * Marshals data with a JAXBContext built for className into tablePath + fileName; tablePath
	 * must end with a separator, as the name is appended directly.
	 */
	private void generateXmlFile(Object data,String tablePath,Class className,String fileName){
		File tableFile = new File(tablePath);
		 // The mkdir result is ignored; when several tasks share the Table folder, whichever runs
		 // later simply finds it already there.
		 if(!tableFile.exists()){
			 tableFile.mkdir();
		 }
		JAXBContext context;
		try {
			// A new JAXBContext is created on each call, one per task's list type.
			context = JAXBContext.newInstance(className);
			Marshaller mar = context.createMarshaller();
			 // Formatted output indents the XML, and the encoding property sets both the written
			 // bytes and the XML declaration to UTF-8.
			 mar.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
	         mar.setProperty(Marshaller.JAXB_ENCODING,"UTF-8");
	         File a01File = new File(tablePath+fileName);
	         mar.marshal(data, a01File);
		} catch (JAXBException e) {
			// A JAXBException is printed and not rethrown, so the calling task goes on to its
			// countDown and exportXml reports no failure.
			e.printStackTrace();
		}	
	}

}
