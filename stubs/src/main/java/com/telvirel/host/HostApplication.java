// Stand-in for the host platform's start: boots the cadre module the way the host loads it.
package com.telvirel.host;

import com.alibaba.druid.pool.DruidDataSource;
import com.telvirel.cadresystem.CadresystemConfigure;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.annotation.EnableScheduling;

@SpringBootApplication(scanBasePackages = {"com.telvirel.host", "com.telvirel.aizzbcommon", "com.telvirel.aizzbconfig",
        "com.telvirel.aizzbfile", "com.telvirel.aizzbplatformcenter"})
@tk.mybatis.spring.annotation.MapperScan(basePackages = {"com.telvirel.aizzbplatformcenter.system.domain.mapper",
        "com.telvirel.aizzbplatformcenter.log.domain.mapper", "com.telvirel.aizzbfile.file.domain.mapper"})
@EnableScheduling
@Import(CadresystemConfigure.class)
public class HostApplication {

    public static void main(String[] args) {
        System.setProperty("java.awt.headless", "true");
        SpringApplication.run(HostApplication.class, args);
    }

    @Bean(name = "dataSource", initMethod = "init", destroyMethod = "close")
    @ConfigurationProperties("spring.datasource.druid")
    public DruidDataSource dataSource() {
        return new DruidDataSource();
    }
}
