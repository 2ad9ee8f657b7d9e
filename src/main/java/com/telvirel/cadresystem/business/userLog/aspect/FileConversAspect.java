/*
 * Intercepts methods annotated with PdfTranslate and, only after the method returns normally, acts
 * on the value left in the static per-thread slot. For operation type "load" it hands the stored
 * PdfEntity to FileHandleService for conversion on a shared bounded pool. Otherwise it passes the
 * value's string form to delByList. Every exit path clears the slot.
 */
package com.telvirel.cadresystem.business.userLog.aspect;

import com.telvirel.cadresystem.business.file.config.MessageRejectedExecutionHandler;
import com.telvirel.cadresystem.business.file.domain.annotation.PdfTranslate;
import com.telvirel.cadresystem.business.file.domain.model.PdfEntity;
import com.telvirel.cadresystem.business.file.service.FileHandleService;
import com.telvirel.cadresystem.framework.core.utils.StringUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class FileConversAspect {
    private static final Logger log = LoggerFactory.getLogger(FileConversAspect.class);

    /**
     * Shared by all instances: it runs up to 4 tasks, queues 50 more, and only then grows to 6
     * threads, with extra idle threads ending after 4 seconds. Beyond that, tasks go to
     * MessageRejectedExecutionHandler.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 6, 4, TimeUnit.SECONDS, new ArrayBlockingQueue(50), Executors.defaultThreadFactory(), new MessageRejectedExecutionHandler());

    @Autowired
    private FileHandleService fileHandleService;


   /**
    * Read only after the annotated method returns, so the value must be set on the same thread
    * during that call.
    */
   public static  ThreadLocal<Object> filePathThreadLocal = new ThreadLocal<>();

    /**
     * 文件转换切点，匹配标注了PdfTranslate注解的方法。
     */
    @Pointcut("@annotation(com.telvirel.cadresystem.business.file.domain.annotation.PdfTranslate)")
    public void fileAspect() {
    }

    @Around(value = "fileAspect() && @annotation(pdfTranslate)", argNames = "joinPoint,pdfTranslate")
    public Object doAround(ProceedingJoinPoint joinPoint, PdfTranslate pdfTranslate) throws Throwable {
       //执行当前service的方法
        Object obj = null;
        Object[] args = joinPoint.getArgs();
        // Any Throwable from the post-step is logged and not rethrown. If proceed throws, the
        // stored value is cleared and the error is rethrown; if only the post-step throws, the
        // method's result is still returned.
        try {
            obj = joinPoint.proceed(args);
        } catch (Throwable e) {
            filePathThreadLocal.remove();
            throw e;
        }
        try {
            //方法执行完成后进行文件转换入库或删除
            transWordFileAndSaveOrDelete(pdfTranslate);
        } catch (Throwable e) {
            log.error("方法执行异常", e);
        }
        return obj;
    }

    private void transWordFileAndSaveOrDelete(PdfTranslate pdfTranslate) throws Exception{

        try {
            Object parmas= filePathThreadLocal.get();
            if(pdfTranslate.operationType().equals("load")){
                // A stored value that is not a PdfEntity throws ClassCastException here, which
                // doAround logs, and the finally still clears the slot.
                PdfEntity pdfEntity= (PdfEntity)parmas;
                String pdfKey=pdfEntity!=null?pdfEntity.getPdfKey():null;
                if(pdfEntity!=null&&StringUtils.isNotBlank(pdfKey)) {
                    try {
                        // runAsync returns at once, so the caller does not wait for conversion.
                        // The lambda holds its own pdfEntity reference, so clearing the slot below
                        // does not affect it.
                        CompletableFuture.runAsync(() -> {
                            try {
                                fileHandleService.transforFileType(pdfEntity,pdfTranslate.insertType());
                                System.out.println("---------------文件转换入库-------------");
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                throw new RuntimeException(e);
                            } catch (Exception e) {
                                e.printStackTrace();
                                throw new RuntimeException(e);
                            }
                        }, executor).exceptionally((e) -> {
                            fileHandleService.insertFaliMsg(pdfEntity.getId());
                            log.error("文件转换异常,报错信息{}", e.getMessage());
                            return null;
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileHandleService.insertFaliMsg(pdfEntity.getId());
                        log.error("文件转换异常,报错信息{}", e.getMessage());
                    }
                }
            }else{
                // Every operation type other than "load" takes this branch, and a null value skips
                // deletion.
                if (parmas!=null){
                    String id=parmas.toString();
                    fileHandleService.delByList(id);
                }
            }
        }finally {
            filePathThreadLocal.remove();
        }
    }
}
