/*
 * Sends a file's bytes to a printer through the Java Print Service API. print opens the file,
 * looks up services that accept an auto-sensed input stream, and falls back to the first such
 * service when no default printer is set. It then submits one job in portrait, A4, duplex with one
 * copy, and logs job events to standard output. showPrintSet opens the standard print dialog over
 * the same services and prints the chosen service's name; main runs print on a fixed desktop file.
 */
package com.telvirel.cadresystem.framework.core.utils.excelUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttributeSet;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.Sides;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

import org.apache.commons.io.IOUtils;

public class AutoPrint {
	public static void main(String[] args) {
		String filePath = "C:\\Users\\Administrator\\Desktop\\";
		String fileName = "任免表.doc";
		print(filePath, fileName);
	}

	public static void print(String filePath, String fileName) {

		// A missing file is swallowed here and leaves the stream null, so the method returns below
		// without printing or reporting anything.
		FileInputStream psStream = null;
		try {
			psStream = new FileInputStream(filePath + fileName);
		} catch (FileNotFoundException ffne) {
		}
		if (psStream == null) {
			return;
		}
		DocFlavor psInFormat = DocFlavor.INPUT_STREAM.AUTOSENSE;
		PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();

		// The attribute set is still empty at this point, so the A4, duplex and copy attributes
		// added later do not narrow which services are found.
		PrintService[] services = PrintServiceLookup.lookupPrintServices(psInFormat, aset);
		PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
		System.out.println("默认打印机为：" + defaultService);

		if (defaultService == null) {
			System.out.println("当前设备没有设置默认打印机，但找到了其他相关打印机！");
			for (PrintService printService : services) {
				System.out.println("当前连接到的打印机：" + printService.getName());
			}
			if (services.length > 0) {
				defaultService = services[0];
			}
		}
		// This is reached even when a default printer exists. An empty service list closes the
		// stream and throws, so past this check the list has at least one entry and defaultService
		// is not null.
		if (services.length < 1) {
			IOUtils.closeQuietly(psStream);
			throw new RuntimeException("找不到打印机");
		}
		if (services.length > 0) {
			DocAttributeSet das = new HashDocAttributeSet();
			das.add(OrientationRequested.PORTRAIT);
			Doc myDoc = new SimpleDoc(psStream, psInFormat,das);// 封装要打印的数据
			DocPrintJob job = defaultService.createPrintJob();// 创建具体的打印任务
			job.addPrintJobListener(new PrintJobListener() {
				public void printJobRequiresAttention(PrintJobEvent printJobEvent) {
					System.out.println("printJobRequiresAttention");
				}

				public void printJobNoMoreEvents(PrintJobEvent printJobEvent) {
					System.out.println("通知客户端,不需要再提供事件");
				}

				public void printJobFailed(PrintJobEvent printJobEvent) {
					System.out.println("通知客户端无法完成作业,必须重新提交");
				}

				public void printJobCompleted(PrintJobEvent printJobEvent) {
					System.out.println("打印结束");
				}

				public void printJobCanceled(PrintJobEvent printJobEvent) {
					System.out.println("作业已被用户或者程序取消");
				}

				public void printDataTransferCompleted(PrintJobEvent printJobEvent) {
					System.out.println("数据已成功传输打印机");
				}
			});

			try {
				aset.add(new Copies(1));
				aset.add(MediaSizeName.ISO_A4);// A4纸
				aset.add(Sides.DUPLEX);// 双面
				System.out.println("开始打印：" + myDoc);
				System.out.println("打印的文件为：" + fileName);
				// The request attributes apply to this job only. The finally block closes the
				// stream after print returns or throws.
				job.print(myDoc, aset);
			} catch (PrintException pe) {
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(psStream);
			}
		}
	}

	/**
	 * 打印设置
	 */
	public static void showPrintSet() {
		HashPrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
		DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
		PrintService[] printService = PrintServiceLookup.lookupPrintServices(flavor, pras);
		PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();

		// The dialog has no owner frame and is placed at screen position 200,200. Choices the user
		// makes are written back into pras.
		PrintService service = ServiceUI.printDialog(null, 200, 200, printService, defaultService, flavor, pras);
		// 用户取消对话框时返回 null
		if (service != null) {
			System.out.println(service.getName());
		}
	}
}
