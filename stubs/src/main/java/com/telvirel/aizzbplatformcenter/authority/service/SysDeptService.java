// Stand-in for the host platform's department service: the module only injects it.
package com.telvirel.aizzbplatformcenter.authority.service;

import org.springframework.stereotype.Service;

@Service
public class SysDeptService {
}
